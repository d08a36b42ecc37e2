#!/usr/bin/env python3
"""Stand-in for the bank's JSON-RPC server (the real one can't be had).

JSON-RPC 2.0 over HTTP POST on 127.0.0.1, for the URLs that TelenorApp and TokenJsonClient build:
<service_path>{Telenor,TelenorDemo}/<task>, {TelenorExtended,TelenorDemoExtended}/<task>, Msgs/<task>,
mCash/<task>, MTS/<op>, Session/setup, Download/download. The method is read from the request body.
Responses keep the order the clients read: jsonrpc, then error or (optional) headers and result, id.

Wire form (the clients' JsonStreamReader/Writer): Double and Calendar values are strings
("dd-MM-yyyy HH:mm:ss.SSS +0000"), Integer/Long bare numbers, bytes hex strings. Transfer objects are
objects keyed by their Java field names; a list of objects names its item class after '-' in its key.

The customer: user "demo", activation code 123456 (authenticateUser, then PIN login), and the mToken
activation code 2468135712345678 (createServiceActivationTN hands it out; the app's token code then
activates a token, whose OTPs log the device in through Session/setup).

Start: python3 stubs/bank/bank_server.py [port]   (or BANK_PORT; default 18080)
"""
import base64
import datetime
import hashlib
import hmac
import http.server
import itertools
import json
import os
import sys
import threading
import time
import traceback
import uuid

DEFAULT_PORT = 18080
SESSION_TTL = 600  # seconds of inactivity before a session expires

# error codes the clients read
WRONG_CREDENTIALS = 1001
UNKNOWN_ACCOUNT = 1002
INSUFFICIENT_FUNDS = 1003
DEVICE_NOT_ACTIVATED = 1004
USER_LOCKED = 1005
NOT_FOUND = 1006
INVALID_SESSION = 100102  # ResultCodes.CODE_100102: the client resets its session
METHOD_NOT_FOUND = -32601
INVALID_PARAMS = -32602


class RpcError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code
        self.message = message


def now():
    return datetime.datetime.now(datetime.timezone.utc)


def date(d):
    return d.strftime('%d-%m-%Y %H:%M:%S.') + '%03d +0000' % (d.microsecond // 1000)


def money(v):
    return '%.2f' % v


def num(v):
    """Doubles arrive as strings, Integers as numbers."""
    if v is None:
        return None
    try:
        return float(v)
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid amount: %s' % v)


def page(items, cls, p):
    """A ResultHolderTN of the given items, paged as the app pages: page size, then 1-based page
    number (the app passes them in the arguments named offset/limit, pageSize/pageNumber or
    limit/page); without a page size every item is returned."""
    size, number = None, None
    for first, second in (('offset', 'limit'), ('pageSize', 'pageNumber'), ('limit', 'page')):
        if isinstance(p.get(first), int):
            size, number = p.get(first), p.get(second)
            break
    size = size if size and size > 0 else max(len(items), 1)
    number = number if isinstance(number, int) and number > 0 else 1
    chunk = items[(number - 1) * size:number * size]
    return {'totalCount': len(items), 'pageSize': size, 'pageNumber': number,
            'totalPages': (len(items) + size - 1) // size, 'items-' + cls: chunk}


class Bank:
    """In-memory data; every call runs under one lock."""

    def __init__(self):
        self.lock = threading.Lock()
        self.ids = itertools.count(1000)
        self.customer = {'id': 'C1001', 'username': 'demo', 'activationCode': '123456', 'pin': None,
                         'fullName': 'Demo Customer', 'email': 'demo@example.com',
                         'msisdn': '+38160000000', 'failedPins': 0,
                         # mToken activation code: download id (8 characters), then the key-transport password
                         'tokenActivationCode': '2468135712345678',
                         'language': 'en', 'securityQuestions': [1, 2], 'postponed': 0}
        self.devices = {}   # downloadID -> customer id
        self.downloads = {}  # device (TokenAppId) -> download id, until its token is active
        self.tokens = {}    # device -> its token: secrets by slot, HOTP counter, failures
        self.activations = {}  # sessionID of a device activating its token -> keys, token, challenge
        self.token_sessions = {}  # sessionID of an OTP login -> device
        self.challenges = {}  # sessionID -> the challenge getChallenge issued
        self.sessions = {}  # sessionID -> last use
        self.accounts = {}
        for number, kind, desc, cur, bal in (
                ('160000000000000101', 'current-account', 'Current account', 'RSD', 150000.00),
                ('160000000000000202', 'demand-deposit', 'Savings account', 'EUR', 2500.00),
                ('160000000000000303', 'term-loan', 'Cash loan', 'RSD', -300000.00)):
            self.accounts[number] = {'number': number, 'kind': kind, 'description': desc,
                                     'currency': cur, 'balance': bal, 'transactions': []}
        self.book('160000000000000101', 85000.00, 'Salary', 'Employer Ltd', '160000000000009999')
        self.book('160000000000000101', -4200.50, 'Electricity bill', 'Power Company', '160000000000008888')
        self.cards = [{'number': '4000000000000001', 'shortNumber': '0001', 'brand': 'VISA', 'kind': 'DEBIT',
                       'creditDebit': 'DEBIT', 'status': 'ACTIVE', 'relatedAccountNumber': '160000000000000101',
                       'embossFirstLine': 'DEMO CUSTOMER', 'primary': True}]
        self.book('160000000000000101', -2350.00, 'Supermarket', 'Market Ltd', None, card='4000000000000001')
        self.reservations = [{'card': '4000000000000001', 'paymentDescription': 'Hotel reservation',
                              'amount': {'code': 'RSD', 'amount': money(12000)}, 'kind': 'AUTHORIZATION',
                              'channel': 'POS'}]
        self.beneficiaries = [
            {'beneficiaryId': 'B1', 'name': 'Ana Petrovic', 'nickname': 'Ana', 'address': 'Knez Mihailova 1',
             'city': 'Beograd', 'countryCode': 'RS', 'trusted': True,
             'accounts-PaymentAccountTN': [{'accountNumber': '160000000000004444', 'accountType': 'current-account',
                                            'currencyCode': 'RSD', 'bankName': 'Demo Bank', 'countryCode': 'RS'}]},
            {'beneficiaryId': 'B2', 'name': 'Power Company', 'nickname': 'Electricity', 'address': 'Bulevar 2',
             'city': 'Novi Sad', 'countryCode': 'RS', 'trusted': True,
             'accounts-PaymentAccountTN': [{'accountNumber': '160000000000008888', 'accountType': 'current-account',
                                            'currencyCode': 'RSD', 'bankName': 'Demo Bank', 'countryCode': 'RS'}]}]
        self.templates = []
        self.standing_orders = []
        self.exchanges = []
        self.messages = []  # the virtual inbox: CorrespondenceCommunicationTN, newest first
        self.post('Welcome', 'Welcome to mobile banking.', 'unread', 'inbound')
        self.documents = {'D1': ('contract.pdf', 'application/pdf', '%PDF-1.4 demo contract')}
        self.rates = {'EUR': (117.0, 117.6, 117.3), 'USD': (106.5, 108.9, 107.7), 'CHF': (119.8, 122.6, 121.2)}
        self.user_props = {}

    # -- helpers --------------------------------------------------------------------------------
    def book(self, number, amount, description, counterparty, counterparty_account, card=None, purpose=None):
        acc = self.accounts[number]
        acc['balance'] += amount
        tid = 'T%d' % next(self.ids)
        if card:  # a card payment names the card it was made with
            c = self.card(card)
            card = {'number': c['number'], 'shortNumber': c['shortNumber'], 'brand': c['brand'], 'kind': c['kind'],
                    'status': c['status'], 'owner': self.customer['fullName'], 'isPrimary': c['primary']}
        acc['transactions'].insert(0, {
            'transactionIdentification': tid, 'valueDate': date(now()), 'acceptanceDate': date(now()),
            'purposeDescription': description, 'direction': 'credit' if amount >= 0 else 'debit',
            'status': 'BOOKED', 'amount': {'code': acc['currency'], 'amount': money(abs(amount))},
            'runningTotal': {'code': acc['currency'], 'amount': money(acc['balance'])},
            'creditorAccountNumber': number if amount >= 0 else counterparty_account,
            'debtorAccountNumber': counterparty_account if amount >= 0 else number,
            'creditor': {'name': counterparty if amount < 0 else self.customer['fullName']},
            'debtor': {'name': self.customer['fullName'] if amount < 0 else counterparty},
            'purposeCode': purpose, 'channel': 'POS' if card else 'MOBILE', 'relatedCard': card,
            'canBeCanceled': False})
        return tid

    def post(self, title, text, status, conversation, contact=None):
        """A message of the virtual inbox, from the bank (inbound) or the customer (outbound)."""
        m = {'communicationId': 'M%d' % next(self.ids), 'customerNumber': self.customer['id'], 'status': status,
             'dateCreated': date(now()), 'sendDate': date(now()), 'messageType': 'message',
             'conversationType': conversation, 'contact': contact,
             'message': {'title': title, 'body': {'contentType': 'text/plain', 'content': text}, 'attachmentCount': 0}}
        self.messages.insert(0, m)
        return m

    def transaction(self, tid):
        for acc in self.accounts.values():
            for t in acc['transactions']:
                if t['transactionIdentification'] == tid:
                    return acc, t
        raise RpcError(NOT_FOUND, 'Unknown transaction: %s' % tid)

    def card(self, number):
        for card in self.cards:
            if card['number'] == number:
                return card
        raise RpcError(NOT_FOUND, 'Unknown card: %s' % number)

    def account(self, number):
        acc = self.accounts.get(number)
        if acc is None:
            raise RpcError(UNKNOWN_ACCOUNT, 'Unknown account: %s' % number)
        return acc

    def account_tn(self, acc):
        return {'accountNumber': acc['number'], 'iban': 'RS35' + acc['number'], 'kind': acc['kind'],
                'description': acc['description'], 'status': 'ACTIVE', 'currencyCode': acc['currency'],
                'balances': {'balances-BalanceTN': [self.balance(acc, kind)
                                                    for kind in ('available-balance', 'ledger-balance')]}}

    def balance(self, acc, kind):
        return {'kind': kind, 'creditDebit': 'CREDIT' if acc['balance'] >= 0 else 'DEBIT',
                'currency': {'code': acc['currency'], 'amount': money(acc['balance'])}, 'valueDate': date(now())}

    def widgets(self):
        """The dashboard's donut (DonutWidgetTN): widget type 1 sums the current accounts."""
        current = [a for a in self.accounts.values() if a['kind'] == 'current-account']
        sums = [dict(self.balance(current[0], kind), currency={'code': 'RSD', 'amount': money(
            sum(a['balance'] for a in current if a['currency'] == 'RSD'))})
                for kind in ('ledger-balance', 'available-balance')]
        return [{'widgetType': 1, 'balanceSums-BalanceTN': sums, 'currencies': ['RSD']}]

    def check_transfer(self, debit, credit, amount):
        """The rules of a transfer from one of the customer's accounts; returns the debit account."""
        amount = num(amount)
        if amount is None or amount <= 0:
            raise RpcError(INVALID_PARAMS, 'Amount must be positive')
        src = self.account(debit)
        if src['kind'] == 'term-loan' or src['balance'] < amount:
            raise RpcError(INSUFFICIENT_FUNDS, 'Insufficient funds on account %s' % debit)
        if not credit:
            raise RpcError(UNKNOWN_ACCOUNT, 'Missing credit account')
        if credit == debit:
            raise RpcError(INVALID_PARAMS, 'The credit account is the debit account')
        if credit in self.accounts and self.accounts[credit]['currency'] != src['currency']:
            raise RpcError(INVALID_PARAMS, 'Use a currency exchange between different currencies')
        return src

    def transfer(self, debit, credit, amount, description, counterparty=None, purpose=None):
        """Moves money from one of the customer's accounts; an unknown credit account is external."""
        self.check_transfer(debit, credit, amount)
        amount = num(amount)
        if credit in self.accounts:
            self.book(credit, amount, description, self.customer['fullName'], debit, purpose=purpose)
        return self.book(debit, -amount, description, counterparty or credit, credit, purpose=purpose)

    def new_session(self):
        sid = uuid.uuid4().hex
        self.sessions[sid] = time.time()
        return sid

    def check_session(self, headers):
        sid = headers.get('sessionID')
        last = self.sessions.get(sid)
        if last is None or time.time() - last > SESSION_TTL:
            self.sessions.pop(sid, None)
            raise RpcError(INVALID_SESSION, 'Session expired or invalid')
        self.sessions[sid] = time.time()

    def profile(self):
        c = self.customer
        return {'partyId': c['id'], 'id': c['id'], 'fullName': c['fullName'], 'status': 'ACTIVE',
                'kind': 'INDIVIDUAL', 'language': {'code': c['language']},
                'arrangements-PartyProfileArrangementInfoTN': [
                    {'arrangementNumber': a['number'], 'bban': a['number'], 'iban': 'RS35' + a['number'],
                     'kind': a['kind'], 'status': 'ACTIVE', 'isOwner': True, 'owner': c['fullName'],
                     'ownerCustomerNumber': c['id'], 'nickname': a['description'], 'active': True,
                     'primary': a['kind'] == 'current-account'} for a in self.accounts.values()]}

    def auth_response(self):
        c = self.customer
        return {'msisdn': c['msisdn'], 'email': c['email'], 'customerId': c['id'], 'temporary': False}

    def command(self, status='OK'):
        return {'id': 'R%d' % next(self.ids), 'createdRecordStatus': status}


bank = Bank()
PUBLIC = set()
HANDLERS = {}


def rpc(name, public=False, task=None, args=''):
    """Registers a handler of a remote method, or of one task's use of a method that several loaders
    share (the task is the last segment of the request path). args names the wire parameters as the
    loaders fill them, 'wire=meaning ...': the handler reads them under their meaning."""
    renames = dict(pair.split('=') for pair in args.split())

    def register(fn):
        def handler(p, h, out):
            return fn({renames.get(k, k): v for k, v in p.items()}, h, out)
        HANDLERS[(name, task)] = handler
        if public:
            PUBLIC.add(name)
        return fn
    return register


# -- device activation, login, session ----------------------------------------------------------
@rpc('authenticateUser', public=True)
def activate_device(p, h, out):
    """Device activation: user id and activation code, the new PIN in signSNs."""
    c = bank.customer
    if p.get('userId') != c['username'] or p.get('userToken') != c['activationCode']:
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user id or activation code')
    pin = p.get('signSNs') or ''
    if not (pin.isdigit() and len(pin) >= 4):
        raise RpcError(INVALID_PARAMS, 'The PIN must have at least 4 digits')
    c['pin'], c['failedPins'] = pin, 0
    bank.devices[p.get('registerToken') or h.get('downloadID') or 'device'] = c['id']
    return bank.auth_response()


@rpc('authenticateWithPassword', public=True)
def login(p, h, out):
    """Login of an activated device: user name in password, PIN in signSNs (as the loader passes)."""
    c = bank.customer
    if c['pin'] is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    if c['failedPins'] >= 3:
        raise RpcError(USER_LOCKED, 'User locked after 3 wrong PINs')
    if p.get('password') != c['username'] or p.get('signSNs') != c['pin']:
        c['failedPins'] += 1
        raise RpcError(WRONG_CREDENTIALS, 'Wrong user name or PIN')
    c['failedPins'] = 0
    out['sessionID'] = bank.new_session()
    return bank.auth_response()


@rpc('smap_loginTN')
def login_object(p, h, out):
    return {'profile': bank.profile(), 'account-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'widgets-DonutWidgetTN': bank.widgets(),
            'loginResponse': {'customerId': bank.customer['id'], 'tokenValue': h.get('sessionID')},
            'msgCount': len([m for m in bank.messages if m['status'] == 'unread']), 'topupEnabled': True}


SECURITY_QUESTIONS = [{'questionId': 1, 'question': 'Name of your first pet?', 'order': 1},
                      {'questionId': 2, 'question': 'City where your parents met?', 'order': 2},
                      {'questionId': 3, 'question': 'Your favourite teacher?', 'order': 3}]


# -- what WelcomeActivity asks after login: analytics events, security questions, language --------
@rpc('fetchAllEntries')
def analytics_events(p, h, out):
    """The analytics events to track (getPiwikConfigTN): none are configured."""
    return []


@rpc('fetchQuestions')
def customer_questions(p, h, out):
    """The security questions the customer has answered (without the answers)."""
    if p.get('elusiveVal') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'questions-SecurityQuestionTN': [q for q in SECURITY_QUESTIONS if q['questionId'] in bank.customer['securityQuestions']]}


@rpc('fetchQuestionnaire')
def questionnaire(p, h, out):
    return {'questions-SecurityQuestionTN': SECURITY_QUESTIONS}


@rpc('fetchCount')
def postponed_count(p, h, out):
    """How often the customer postponed choosing security questions."""
    if p.get('key') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return bank.customer['postponed']


@rpc('fetchFileReference')
def update_profile_language(p, h, out):
    """updateProfileLanguageTN: customer number, then "Engleski" (English) or "Srpski"."""
    if p.get('groupId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    bank.customer['language'] = 'en' if p.get('entityId') == 'Engleski' else 'sr'
    return bank.customer['language']


@rpc('logout')
def logout(p, h, out):
    bank.sessions.pop(h.get('sessionID'), None)
    return bank.command()


@rpc('fetchIndividualProfile')
def individual_profile(p, h, out):
    return bank.profile()


@rpc('fetchProfileByCode')
def profile_by_code(p, h, out):
    return bank.profile()


# -- accounts and transactions ------------------------------------------------------------------
@rpc('fetchAccount')
def fetch_account(p, h, out):
    return bank.account_tn(bank.account(p.get('arrangementCode')))


@rpc('fetchAccountDetails')
def fetch_account_details(p, h, out):
    return fetch_account(p, h, out)


@rpc('fetchAccountsWithWidgets')
def accounts_with_widgets(p, h, out):
    return {'accounts-AccountTN': [bank.account_tn(a) for a in bank.accounts.values()],
            'widgets-DonutWidgetTN': bank.widgets()}


def parse_date(value):
    """A Calendar as the clients write it ("dd-MM-yyyy HH:mm:ss.SSS +0000")."""
    try:
        return datetime.datetime.strptime(value, '%d-%m-%Y %H:%M:%S.%f %z')
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Invalid date: %s' % value)


def amount_of(currency):
    """The amount of a CurrencyTN argument."""
    return num((currency or {}).get('amount'))


def filtered(rows, p):
    """The rows that pass the filters a list screen sets: text in the description or counterparty,
    amount and date range, direction, status, currency, card."""
    def keep(r):
        amount = num((r.get('amount') or {}).get('amount')) or 0.0
        when = parse_date(r['valueDate']) if r.get('valueDate') else None
        text = (p.get('description') or '').lower()
        party = ' '.join(str((r.get(k) or {}).get('name')) for k in ('creditor', 'debtor')).lower()
        return ((not text or text in (r.get('purposeDescription') or r.get('paymentDescription') or '').lower()
                 or text in party)
                and (not p.get('beneficiary') or p['beneficiary'].lower() in party)
                and (p.get('amountFrom') is None or amount >= num(p['amountFrom']))
                and (p.get('amountTo') is None or amount <= num(p['amountTo']))
                and (not p.get('dateFrom') or when is None or when >= parse_date(p['dateFrom']))
                and (not p.get('dateTo') or when is None or when <= parse_date(p['dateTo']))
                and (not p.get('direction') or (r.get('direction') or '').lower() == p['direction'].lower())
                and (not p.get('status') or (r.get('status') or '').lower() == p['status'].lower())
                and (not p.get('currency') or (r.get('amount') or {}).get('code') in p['currency'])
                and (not p.get('relatedCardNumber') or (r.get('relatedCard') or {}).get('number') == p['relatedCardNumber']))
    return [r for r in rows if keep(r)]


TRANSACTION_FILTERS = ('code=accountNumber appCode=description arrangementCodes=types types=currency counterpartyId=direction '
                       'counterpartyName=status description=beneficiary direction=relatedCardNumber offset=pageSize limit=pageNumber')


def transaction_list(p, h, out):
    acc = bank.account(p.get('accountNumber'))
    return {'accountNumber': acc['number'],
            'aggregateBalances': bank.account_tn(acc)['balances'],
            'transactions': page(filtered(acc['transactions'], p), 'TransactionTN', p)}


for _name in ('fetchTransactionsSummary', 'fetchTransactionsOverview'):
    rpc(_name, args=TRANSACTION_FILTERS)(transaction_list)


@rpc('fetchTransaction', args='transactionCode=accountNumber accountId=transactionId')
def fetch_transaction(p, h, out):
    acc, t = bank.transaction(p.get('transactionId'))
    if p.get('accountNumber') and p['accountNumber'] != acc['number']:
        raise RpcError(NOT_FOUND, 'Unknown transaction on account %s' % p['accountNumber'])
    return t


# -- payments, templates, standing orders --------------------------------------------------------
@rpc('createPaymentOrder')
def create_payment_order(p, h, out):
    """Domestic payment as PaymentRequest sends it: creditor account in purposeCode, debtor account
    in model, description in reference, purpose code in description, CurrencyTN amount. Returns the
    transfer id."""
    return bank.transfer(p.get('model'), p.get('purposeCode'), amount_of(p.get('amount')),
                         p.get('reference') or 'Payment', (p.get('creditor') or {}).get('name'), p.get('description'))


@rpc('createBillPayment')
def own_accounts_transfer(p, h, out):
    """Transfer between own accounts as BalanceTransferRequest sends it: creditor account in billId,
    debtor account in billIssuerId, description in reference."""
    return bank.transfer(p.get('billIssuerId'), p.get('billId'), amount_of(p.get('amount')),
                         p.get('reference') or 'Transfer')


@rpc('saveTemplate', args='purposeCode=creditorAccountNumber model=debtorAccountNumber amount=currency')
def validate_credit_transfer(p, h, out):
    """validateCreditTransferTN: the domestic payment is checked before the customer confirms it."""
    bank.check_transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('currency')))
    return None


@rpc('checkPaymentAllowed', args='creditAccount=creditorAccountNumber type=debtorAccountNumber amount=currency')
def validate_balance_transfer(p, h, out):
    """validateBalanceTransferTN: a transfer between own accounts, checked before it is confirmed."""
    bank.account(p.get('creditorAccountNumber'))
    bank.check_transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('currency')))
    return True


@rpc('calculateDueDate', args='p2pProxyColumn=debtorAccount p2pProxyValue=urgency endDate=date '
                              'fcyUIdMaxValueLength=nextDay pointsToDraft=creditorAccount')
def working_day(p, h, out):
    """getWorkingDayTN (PagedDateRequest): the execution date of a payment wanted on the given date:
    that date, or the next working day when it falls on a weekend or lies in the past."""
    bank.account(p.get('debtorAccount'))
    day = max(parse_date(p.get('date')), now().replace(hour=0, minute=0, second=0, microsecond=0))
    if p.get('nextDay'):
        day += datetime.timedelta(days=1)
    while day.weekday() >= 5:
        day += datetime.timedelta(days=1)
    return date(day)


@rpc('calculateServiceFee', args='requestId=customerNumber service=beneficiaryAccountNumber entityTypeId=transactionType '
                                 'access=channelCode currency2=transactionAmount devicePhone=direction deviceId=purposeCode '
                                 'productPackType=debtorAccountNumber')
def service_fee(p, h, out):
    """calculateServiceFeeTN: transfers between the bank's own accounts are free; any other costs
    FEE_RATE of the amount, at least FEE_MIN (in the amount's currency)."""
    amount = amount_of(p.get('transactionAmount')) or 0.0
    code = (p.get('transactionAmount') or {}).get('code') or 'RSD'
    if p.get('beneficiaryAccountNumber') in bank.accounts:
        return {'charge': {'code': code, 'amount': money(0)}, 'freeCharges': 0, 'rate': '0.0'}
    return {'charge': {'code': code, 'amount': money(max(amount * FEE_RATE / 100, FEE_MIN))},
            'freeCharges': 0, 'rate': str(FEE_RATE)}


FEE_RATE, FEE_MIN = 0.3, 50.0


TEMPLATE_FIELDS = ('creditor debtor creditorAccountNumber debtorAccountNumber paymentDescription purposeCode instrumentPriority '
                   'instrumentType debtorReference creditorReference creditorBank currency creditorReferenceModel '
                   'debtorReferenceModel category picture urgency').split()


@rpc('submitCreditTransfer', args='requestId=orderId clientId=orderName phoneNumber=creditorAccountNumber '
                                  'isDefault=debtorAccountNumber paymentOid=paymentDescription countryCode=purposeCode '
                                  'type=instrumentPriority comment=instrumentType groupCode=debtorReference '
                                  'description=creditorReference currency=currency deliveryMethodFound=creditorReferenceModel '
                                  'deliveryChannel=debtorReferenceModel contractId=category '
                                  'proratedCompositionAdjustedAssetAllocation=picture pointsToDraft=urgency')
def save_template(p, h, out):
    """createPaymentOrderTN (PaymentOrderLoader): the payment is saved as a template (payment order)
    under the name the customer gave."""
    if not p.get('orderName'):
        raise RpcError(INVALID_PARAMS, 'Template name missing')
    bank.account(p.get('debtorAccountNumber'))
    template = {k: p[k] for k in TEMPLATE_FIELDS if p.get(k) is not None}
    template.update(id='P%d' % next(bank.ids), name=p['orderName'], dateCreated=date(now()), dateUpdated=date(now()))
    bank.templates.append(template)
    return {'id': template['id'], 'createdRecordStatus': 'ACTIVE'}


@rpc('clearEntry')
def delete_template(p, h, out):
    before = len(bank.templates)
    bank.templates[:] = [t for t in bank.templates if t['id'] != p.get('requestCode')]
    if len(bank.templates) == before:
        raise RpcError(NOT_FOUND, 'Unknown template')
    return None


@rpc('fetchArrangementResults', args='option=searchParam periodBegin=amountFrom periodEnd=amountTo taxCodes=currencyCode '
                                     'musecriteriaCode=pageSize compareResult=pageNumber')
def templates(p, h, out):
    """queryPaymentTemplatesTN: the saved templates, by name, amount range and currency."""
    rows = [t for t in bank.templates
            if (p.get('searchParam') or '').lower() in t['name'].lower()
            and (not p.get('currencyCode') or t.get('currency', {}).get('code') == p['currencyCode'])
            and (p.get('amountFrom') is None or (amount_of(t.get('currency')) or 0) >= num(p['amountFrom']))
            and (p.get('amountTo') is None or (amount_of(t.get('currency')) or 0) <= num(p['amountTo']))]
    return page(rows, 'PaymentTemplateTN', p)


@rpc('fetchResultsByKey', task='getPersonalBeneficiariesTN', args='kkt=searchParam fromDate=searchType '
                                                                 'fundInveId=pageSize investmentTranId=pageNumber')
def personal_beneficiaries(p, h, out):
    """The customer's payees, by name, nickname or account number."""
    query = (p.get('searchParam') or '').lower()
    rows = [b for b in bank.beneficiaries
            if query in ' '.join([b['name'], b['nickname']] + [a['accountNumber'] for a in b['accounts-PaymentAccountTN']]).lower()]
    return page(rows, 'BeneficiaryTN', p)


PURPOSE_CODES = [  # (code, description, kind): reference data of the payment form's purpose field
    ('220', 'Payments for goods and services', 'domestic'), ('221', 'Utilities', 'domestic'),
    ('240', 'Salaries', 'domestic'), ('253', 'Tax payments', 'domestic'), ('289', 'Other transactions', 'domestic'),
    ('290', 'Other transfers', 'domestic'), ('101', 'Export of goods', 'fcy'), ('112', 'Import of goods', 'fcy'),
    ('360', 'Family support', 'fcy')]


@rpc('fetchReducedDetails', args='docBuilderCode=purposeCode priceCodeInd=income portfolioLineInd=resident '
                                 'pageNumberBoundaryInt=domesticPayment filterByRangeInd=pageSize lastIds=pageNumber')
def purpose_codes(p, h, out):
    """getPurposeCodesTN: the purpose codes starting with the given code; domesticPayment 1 keeps
    the domestic ones, 0 the foreign-currency ones."""
    kind = {1: 'domestic', 0: 'fcy'}.get(p.get('domesticPayment'))
    rows = [{'code': c, 'codeDescription': d, 'codeType': k} for c, d, k in PURPOSE_CODES
            if c.startswith(p.get('purposeCode') or '') and kind in (None, k)]
    return page(rows, 'PurposeCodeTN', p)


STANDING_ORDER = ('arrangementId=arrangementNumber clientId=nickname name=customerNumber creditTransfer=transferDetails '
                  'frequency=group interval=code dayOfMonth=isFixed status=period executionCount=timeInterval '
                  'startDate=paymentDate endDate=startDate firstExecutionDate=endDate lastExecutionDate=firstPaymentDate')


def standing_order_check(p):
    """The rules a standing order keeps: a debtor account of the customer, an amount, a period."""
    ct = p.get('transferDetails') or {}
    acc = bank.account(ct.get('debtorAccountNumber'))
    errors = []
    if not ct.get('creditorAccountNumber'):
        errors.append('Missing creditor account')
    if not (amount_of(ct.get('amount')) or 0) > 0:
        errors.append('Amount must be positive')
    if p.get('startDate') and p.get('endDate') and parse_date(p['endDate']) < parse_date(p['startDate']):
        errors.append('The end date is before the start date')
    return acc, ct, errors


@rpc('validateCreditTransfer', args='outcome=additionalValidation userId=arrangementNumber requestId=nickname '
                                    'client=customerNumber debtor=transferDetails period2=group approved=code '
                                    'rejected=isFixed currency3=period isSettlement=timeInterval '
                                    'expectedExecutionDate=paymentDate relatedFlag=startDate originalDate=endDate '
                                    'cancellationFlag=firstPaymentDate')
def validate_standing_order(p, h, out):
    """validateStandingOrderWithValidationResultTN."""
    errors = standing_order_check(p)[2]
    return {'success': not errors, 'errorMessages': errors}


@rpc('createCustomerOrder', args=STANDING_ORDER)
def create_standing_order(p, h, out):
    """initiateNewStandingOrderTN: a standing order from one of the customer's accounts."""
    acc, ct, errors = standing_order_check(p)
    if errors:
        raise RpcError(INVALID_PARAMS, '; '.join(errors))
    creditor = ct.get('creditor') or {}
    order = {'arrangementNumber': 'S%d' % next(bank.ids), 'nickname': p.get('nickname'),
             'customerNumber': bank.customer['id'], 'customerName': bank.customer['fullName'],
             'debtorAccountNumber': acc['number'], 'debtorAccountCurrencyCode': acc['currency'],
             'debtorName': bank.customer['fullName'], 'creditorAccountNumber': ct.get('creditorAccountNumber'),
             'creditorName': creditor.get('name'), 'creditorAddress': creditor.get('address'),
             'creditorCity': creditor.get('city'), 'amountAmount': money(amount_of(ct.get('amount'))),
             'amountCode': acc['currency'], 'group': p.get('group'), 'code': p.get('code'),
             'frequencyPeriod': p.get('code'), 'frequencyPeriodUnitOfTime': 'MONTH', 'isFixed': p.get('isFixed'),
             'startDate': p.get('startDate'), 'endDate': p.get('endDate'), 'firstPaymentDate': p.get('startDate'),
             'nextPaymentDate': p.get('startDate'), 'lifecycleStatus': 'active',
             'paymentDescription': ct.get('paymentDescription'), 'purposeCode': ct.get('purposeCode'),
             'creditorReference': ct.get('creditorReference'), 'creditorReferenceModel': ct.get('creditorReferenceModel')}
    bank.standing_orders.append(order)
    return {'id': order['arrangementNumber'], 'createdRecordStatus': 'active'}


def standing_order(number):
    for o in bank.standing_orders:
        if o['arrangementNumber'] == number:
            return o
    raise RpcError(NOT_FOUND, 'Unknown standing order: %s' % number)


@rpc('fetchResultsSecondary', args='option1=customerNumber option2=status numberOfPage=pageSize pageSize=pageNumber')
def standing_orders(p, h, out):
    """getStandingOrdersTN: the customer's standing orders, of one lifecycle status if given."""
    rows = [o for o in bank.standing_orders if not p.get('status') or o['lifecycleStatus'] == p['status']]
    return page(rows, 'StandingOrderDetailsTN', p)


@rpc('fetchValueForKey', task='terminateStandingOrderTN', args='group=standingOrderId key=description')
def terminate_standing_order(p, h, out):
    order = standing_order(p.get('standingOrderId'))
    order['lifecycleStatus'] = 'terminated'
    return order['arrangementNumber']


@rpc('fetchValueForKey', task='skipStandingOrderTN', args='group=standingOrderId key=referenceDate')
def skip_standing_order(p, h, out):
    """The next execution is skipped: it moves one period on."""
    order = standing_order(p.get('standingOrderId'))
    nxt = parse_date(order['nextPaymentDate'] or date(now()))
    month = nxt.month + (order['frequencyPeriod'] or 1)
    order['nextPaymentDate'] = date(nxt.replace(year=nxt.year + (month - 1) // 12, month=(month - 1) % 12 + 1,
                                                day=min(nxt.day, 28)))
    return order['nextPaymentDate']


@rpc('submitCancellation', args='targetId=transferId reason=sourceAccountNumber')
def cancel_transfer(p, h, out):
    """cancelCreditTransferTN: only a transfer that is not booked yet can be cancelled; the stand-in
    books every transfer at once."""
    acc, t = bank.transaction(p.get('transferId'))
    if not t.get('canBeCanceled'):
        raise RpcError(NOT_CANCELLABLE, 'Transfer %s is already booked' % t['transactionIdentification'])
    return bank.command('CANCELLED')


NOT_CANCELLABLE = 1007


# -- other payments: foreign currency, nonresident, P2P, top-up ------------------------------------
@rpc('createCrossborderTransfer', task='initiateCrossborderTransferTN',
     args='orderId=sourceAccountNumber purposeCode=sourceCurrency chargeType=destinationAccountNumber '
          'description=paymentDescription reference=purposeCode')
def crossborder_transfer(p, h, out):
    """A foreign-currency payment abroad from one of the customer's accounts."""
    return bank.transfer(p.get('sourceAccountNumber'), p.get('destinationAccountNumber'), amount_of(p.get('amount')),
                         p.get('paymentDescription') or 'FCY payment', (p.get('creditor') or {}).get('name'),
                         p.get('purposeCode'))


@rpc('createCrossborderTransfer', task='creditTransferOrderNonresidentTN',
     args='orderId=id purposeCode=debtorAccountNumber chargeType=creditorAccountNumber templateName=notes')
def nonresident_transfer(p, h, out):
    """A payment of a nonresident (CreditTransferOrderNonresidentRequest)."""
    return bank.transfer(p.get('debtorAccountNumber'), p.get('creditorAccountNumber'), amount_of(p.get('amount')),
                         p.get('notes') or 'Payment', (p.get('creditor') or {}).get('name'))


@rpc('createOwnAccountTransfer', args='orderType=id creditAccount=creditorName description=debtorAccountNumber '
                                      'model=recipientAddress reference=recipientAddressKind templateName=notes')
def peer_to_peer(p, h, out):
    """initiatePeerToPeerPaymentTN: money sent to a person named by phone number or e-mail."""
    if not p.get('recipientAddress'):
        raise RpcError(INVALID_PARAMS, 'Recipient missing')
    return bank.transfer(p.get('debtorAccountNumber'), 'P2P:' + p['recipientAddress'], amount_of(p.get('amount')),
                         p.get('notes') or 'Payment to %s' % p['recipientAddress'], p.get('creditorName'))


@rpc('createInternalTransfer', args='orderType=transferId creditAccount=debtorAccountNumber description=operatorCode '
                                    'signHash=phoneNumber')
def topup(p, h, out):
    """initiateTopupTransferTN: a prepaid top-up of a phone number with the operator."""
    if not p.get('phoneNumber') or not p.get('operatorCode'):
        raise RpcError(INVALID_PARAMS, 'Phone number and operator required')
    return bank.transfer(p.get('debtorAccountNumber'), 'TOPUP:' + p['operatorCode'], amount_of(p.get('amount')),
                         'Top-up %s' % p['phoneNumber'], p['operatorCode'])


def listing(cls, items, **filters):
    """A paged list method; each filter maps an argument to the field it matches."""
    def handler(p, h, out):
        rows = items()
        for param, field in filters.items():
            query = (p.get(param) or '').lower()
            if query:
                rows = [r for r in rows if query in (r.get(field) or '').lower()]
        return page(rows, cls, p)
    return handler


PLACES = [{'code': '11000', 'name': 'Beograd', 'postalCode': '11000', 'placeType': 'CITY'},
          {'code': '21000', 'name': 'Novi Sad', 'postalCode': '21000', 'placeType': 'CITY'},
          {'code': '18000', 'name': 'Nis', 'postalCode': '18000', 'placeType': 'CITY'}]
STREETS = [{'code': 'S1', 'name': 'Knez Mihailova', 'placeName': 'Beograd', 'countryName': 'Serbia'},
           {'code': 'S2', 'name': 'Bulevar oslobodjenja', 'placeName': 'Novi Sad', 'countryName': 'Serbia'}]
BANKS = [{'bankName': 'Demo Bank', 'bankCity': 'Beograd', 'countryCode': 'RS', 'swiftCode': 'DEMORSBG',
          'bankType': 'domestic'},
         {'bankName': 'Euro Bank', 'bankCity': 'Wien', 'countryCode': 'AT', 'swiftCode': 'EUROATWW',
          'bankType': 'foreign'}]

rpc('fetchResultsByFilters', args='ids=kinds types=balances offset=pageSize limit=pageNumber')(
    listing('AccountTN', lambda: [bank.account_tn(a) for a in bank.accounts.values()]))
rpc('fetchResultsByCategory', public=True)(listing('PlaceTN', lambda: PLACES, category='name'))
rpc('fetchReducedByFilter', public=True)(listing('StreetTN', lambda: STREETS, docBuilderCode='placeName', filter='name'))
for _name in ('fetchResultsByCriteria', 'fetchResultsByStatus'):
    rpc(_name, public=True)(listing('PaymentOrderBankTN', lambda: BANKS, docBuilderCode='bankName', status='bankType'))


# -- cards -----------------------------------------------------------------------------------------
@rpc('blockCard', task='postponeSecurityQuestionsCapturingTN', args='cardNumber=customerNumber')
def postpone_security_questions(p, h, out):
    if p.get('customerNumber') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    bank.customer['postponed'] += 1
    return bank.command('POSTPONED')


@rpc('fetchConfigValue', task='cardBlockTN', args='group=cardNumber key=blockadeReason defaultValue=description')
def block_card(p, h, out):
    card = bank.card(p.get('cardNumber'))
    if not p.get('blockadeReason'):
        raise RpcError(INVALID_PARAMS, 'Reason missing')
    card['status'] = 'BLOCKED'
    return card['status']


@rpc('fetchValueForKey', task='cardUnblockTN', args='group=cardNumber key=customerNumber')
def unblock_card(p, h, out):
    card = bank.card(p.get('cardNumber'))
    if card['status'] != 'BLOCKED':
        raise RpcError(INVALID_PARAMS, 'Card %s is not blocked' % card['number'])
    card['status'] = 'ACTIVE'
    return card['status']


rpc('fetchCombinedResults', args='docBuilderCode=kind userId=type from=pageSize limit=pageNumber')(
    listing('CardTN', lambda: bank.cards, kind='kind'))


@rpc('fetchTransactionResults', args='docBuilderCode=cardNumber arrangementId=direction accountIds=types types=currencies '
                                     'direction=channel offset=pageSize limit=pageNumber')
def card_transactions(p, h, out):
    """getCardTransactionsTN: the payments made with a card, booked on its account."""
    card = bank.card(p.get('cardNumber'))
    rows = filtered(bank.accounts[card['relatedAccountNumber']]['transactions'],
                    dict(p, relatedCardNumber=card['number'], currency=p.get('currencies')))
    return page(rows, 'CardTransactionTN', p)


@rpc('fetchGeoResults', args='documentListCode=cardNumber top=amountFrom left=amountTo geoAreas=currencies '
                             'findPfInd=pageSize findPAIbanInd=pageNumber')
def card_reservations(p, h, out):
    """getCardReservationsTN: amounts reserved on a card and not booked yet."""
    card = bank.card(p.get('cardNumber'))
    rows = [dict((k, v) for k, v in r.items() if k != 'card') for r in bank.reservations if r['card'] == card['number']]
    return page(filtered(rows, {'amountFrom': p.get('amountFrom'), 'amountTo': p.get('amountTo'),
                                'currency': p.get('currencies')}), 'CardReservationTN', p)


# -- exchange rates and currency exchange ----------------------------------------------------------
def rate_tn(code):
    buy, sell, middle = bank.rates[code]
    return {'currencyCode': code, 'forLocal': 1, 'rate': str(middle), 'buy': str(buy), 'sell': str(sell),
            'middle': str(middle)}


@rpc('fetchCurrencyExchanges', public=True)
def exchange_rates(p, h, out):
    wanted = p.get('currencies') or sorted(bank.rates)
    res = page([rate_tn(c) for c in wanted if c in bank.rates], 'CurrencyExchangeRateTN', p)
    res.update({'created': date(now()), 'listType': 'MIDDLE'})
    return res


@rpc('fetchCurrencyReference', public=True)
def currencies(p, h, out):
    return {'items-ReferenceDataCurrencyTN': [{'currencyCode': c, 'alphanumericCode': c, 'name': c,
                                               'convertible': True} for c in ['RSD'] + sorted(bank.rates)]}


EXCHANGE = ('debitAccount=sourceAccountNumber creditAccount=sourceAccountCurrency sourceCurrency=destinationAccountNumber '
            'targetCurrency=destinationAccountCurrency amount=currency')


def exchange_quote(src, dst, amount):
    """Converts between two of the customer's accounts at the bank's rates: the bank sells foreign
    currency at its selling rate and buys it at its buying rate. amount (a CurrencyTN) is in either
    account's currency; returns (debited, credited, rate)."""
    a, b = src['currency'], dst['currency']
    foreign = b if a == 'RSD' else a
    if a == b or 'RSD' not in (a, b) or foreign not in bank.rates:
        raise RpcError(INVALID_PARAMS, 'Unsupported currency pair %s/%s' % (a, b))
    buy, sell, _ = bank.rates[foreign]
    rate = sell if a == 'RSD' else buy
    value, code = amount_of(amount), (amount or {}).get('code') or a
    if value is None or value <= 0:
        raise RpcError(INVALID_PARAMS, 'Amount must be positive')
    to_b = (lambda v: v / rate) if a == 'RSD' else (lambda v: v * rate)
    to_a = (lambda v: v * rate) if a == 'RSD' else (lambda v: v / rate)
    debited, credited = (value, to_b(value)) if code == a else (to_a(value), value)
    if src['balance'] < debited:
        raise RpcError(INSUFFICIENT_FUNDS, 'Insufficient funds on account %s' % src['number'])
    return round(debited, 2), round(credited, 2), rate


@rpc('fetchCurrencyExchangeOffer', args=EXCHANGE)
def exchange_offer(p, h, out):
    """currencyExchangeOfferTN: the rate and the counter-amount in dinars, free of charge."""
    src, dst = bank.account(p.get('sourceAccountNumber')), bank.account(p.get('destinationAccountNumber'))
    debited, credited, rate = exchange_quote(src, dst, p.get('currency'))
    return {'rate': str(rate), 'localAmount': money(debited if src['currency'] == 'RSD' else credited),
            'offerId': next(bank.ids), 'freeTransactions': 0, 'chargeAmount': {'code': 'RSD', 'amount': '0.00'}}


@rpc('buildContactInfo', args='companyName=sourceAccountNumber businessUnit=sourceAccountCurrency '
                              'price=destinationAccountNumber parentCurrency=destinationAccountCurrency')
def validate_exchange(p, h, out):
    """validateCurrencyExchangeTN: checks the exchange before it is confirmed; answers the rate."""
    src, dst = bank.account(p.get('sourceAccountNumber')), bank.account(p.get('destinationAccountNumber'))
    return str(exchange_quote(src, dst, p.get('currency'))[2])


@rpc('submitLoanApplication', task='initiateCurrencyExchangeTN',
     args='productCode=sourceAccountNumber arrangementId=sourceCurrency purpose=destinationAccountNumber '
          'accountId=destinationCurrency startDate=valueDate repaymentAccountId=paymentDescription term=purposeCode '
          'branchCode=direction installmentDay=offerId')
def currency_exchange(p, h, out):
    """initiateCurrencyExchangeTN: buys or sells foreign currency between two own accounts; both
    legs show in the accounts' transactions and the exchange in the exchange list."""
    src, dst = bank.account(p.get('sourceAccountNumber')), bank.account(p.get('destinationAccountNumber'))
    debited, credited, rate = exchange_quote(src, dst, p.get('amount'))
    text = p.get('paymentDescription') or 'Currency exchange'
    bank.book(dst['number'], credited, text, bank.customer['fullName'], src['number'])
    tid = bank.book(src['number'], -debited, text, bank.customer['fullName'], dst['number'])
    bank.exchanges.insert(0, {
        'transactionId': tid, 'sourceAccount': {'accountNumber': src['number'], 'currencyCode': src['currency']},
        'destinationAccount': {'accountNumber': dst['number'], 'currencyCode': dst['currency']},
        'currency': dict(p.get('amount') or {}, amount=money(amount_of(p.get('amount')))),
        'status': {'code': 'EXECUTED', 'description': 'Executed', 'effectiveDate': date(now())},
        'valueDate': date(now()), 'postedDate': date(now()), 'executedDate': date(now()),
        'paymentDescription': text, 'debit': src['currency'] == 'RSD', 'exchangeRate': str(rate),
        'exchangeType': 1 if src['currency'] == 'RSD' else 2})
    return tid


def exchange(tid):
    for e in bank.exchanges:
        if e['transactionId'] == tid:
            return e
    raise RpcError(NOT_FOUND, 'Unknown currency exchange: %s' % tid)


@rpc('fetchCurrencyExchangeTransaction', args='request=transactionId')
def exchange_details(p, h, out):
    return exchange(p.get('transactionId'))


@rpc('fetchPeriodResults', args='criterionValue=sourceAccountNumber myKey=pageSize myKey2=pageNumber '
                                'period=dateFrom period2=dateTo')
def exchange_list(p, h, out):
    """currencyExchangeListTransactionsTN: the customer's exchanges, of one source account if given."""
    rows = [e for e in bank.exchanges if not p.get('sourceAccountNumber')
            or e['sourceAccount']['accountNumber'] == p['sourceAccountNumber']]
    rows = [e for e in rows if (not p.get('dateFrom') or parse_date(e['valueDate']) >= parse_date(p['dateFrom']))
            and (not p.get('dateTo') or parse_date(e['valueDate']) <= parse_date(p['dateTo']))]
    return page(rows, 'CurrencyExchangeTransactionTN', p)


# -- loans, savings, offers ----------------------------------------------------------------------
@rpc('fetchTermLoanProduct')
def term_loan(p, h, out):
    acc = bank.account(p.get('arrangementCode'))
    if acc['kind'] != 'term-loan':
        raise RpcError(UNKNOWN_ACCOUNT, 'Not a loan account')
    return {'productNumber': acc['number'], 'name': 'Cash loan', 'primaryCurrency': acc['currency'],
            'maximalAmount': money(1000000), 'minimalAmount': money(50000), 'status': 'ACTIVE'}


@rpc('calculateSaving', public=True)
def calculate_saving(p, h, out):
    amount = num((p.get('amount') or {}).get('amount')) or 0.0
    months = (p.get('terms') or {}).get('period') or 12
    rate = 2.5
    interest = amount * rate / 100 * months / 12
    tax = interest * 0.15
    return {'principalAmount': money(amount), 'interestRate': str(rate), 'interestAmount': money(interest),
            'taxRate': '15.0', 'taxAmount': money(tax), 'payoutAmount': money(amount + interest - tax)}


rpc('calculateSavingExtended', public=True)(calculate_saving)


@rpc('applyForSavingAccount')
def open_saving(p, h, out):
    src = bank.account(p.get('accountId'))
    amount = (p.get('amount') or {}).get('amount')
    number = '1600000000%08d' % next(bank.ids)
    bank.accounts[number] = {'number': number, 'kind': 'term-deposit', 'description': 'Term deposit',
                             'currency': src['currency'], 'balance': 0.0, 'transactions': []}
    try:
        bank.transfer(src['number'], number, amount, 'Term deposit')
    except RpcError:
        del bank.accounts[number]
        raise
    return {'currentAccountNumber': src['number'], 'currencyCode': src['currency'], 'amount': str(amount),
            'savingAccountNumber': number}


@rpc('fetchIndicativeOffers')
def offers(p, h, out):
    return {'items-IndicativeOfferTN': [
        {'productCode': 'CASH', 'productDisplayName': 'Cash loan', 'amount': '500000', 'currencyField': 'RSD',
         'nominalInterest': '9.5', 'period': '60'},
        {'productCode': 'SAVE', 'productDisplayName': 'Term savings', 'amount': '1000', 'currencyField': 'EUR',
         'nominalInterest': '2.5', 'period': '12'}]}


def campaigns(p, h, out):
    return {'items': [{'campaignId': 'CMP1', 'campaignCode': 'SAVE', 'zoneCode': 'PreLogin', 'mediaUri': '', 'productCode': 'SAVE', 'adText': 'Save with 2.5 %',
                       'resourceTitle': 'Term savings', 'resourceDescription': '2.5 % a year for 12 months'}]}


for _name in ('getCampaigns', 'fetchCampaignOfferAlternative'):
    rpc(_name, public=True)(campaigns)


@rpc('fetchLoanRequestsAndProposals')
def loan_request(p, h, out):
    acc = bank.accounts['160000000000000303']
    return {'workitemNumber': 'L-1', 'productName': 'Cash loan', 'isRefinancing': False,
            'requestedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'approvedAmount': {'code': 'RSD', 'amount': money(-acc['balance'])},
            'term': {'period': 60, 'unitOfTime': 'MONTH'}}


@rpc('fetchInstantPaymentConfig', public=True)
def instant_payment_config(p, h, out):
    return {'instantPaymentEnabled': True, 'showInstantPaymentCreditTransfer': True,
            'creditTransfersInstantDefaultValue': True, 'instantPaymentMaximalAmount': money(300000)}


@rpc('fetchUserDevices')
def user_devices(p, h, out):
    return {'customerId': bank.customer['id'],
            'devices-UserDeviceTN': [{'userDeviceId': d, 'status': 'ACTIVE', 'nickName': 'Phone'} for d in sorted(bank.devices)]}


def customer_case(kind):
    def handler(p, h, out):
        title = p.get('subject')
        if not title:
            raise RpcError(INVALID_PARAMS, 'Subject missing')
        return {'caseId': 'K%d' % next(bank.ids), 'caseType': kind, 'customerId': bank.customer['id'],
                'customerName': bank.customer['fullName'], 'registrationDate': date(now()), 'state': 'OPEN',
                'title': title, 'details': p.get('description')}
    return handler


rpc('submitComplaint')(customer_case('COMPLAINT'))
rpc('createServiceRequest')(customer_case('SERVICE_REQUEST'))


# -- messages (virtual inbox) and documents --------------------------------------------------------
FOLDERS = [('INBOX', 'inbox', 'Inbox'), ('SENT', 'sent', 'Sent'), ('ARCHIVE', 'archive', 'Archive')]


def communication(cid):
    for m in bank.messages:
        if m['communicationId'] == cid:
            return m
    raise RpcError(NOT_FOUND, 'Unknown message: %s' % cid)


@rpc('submitCorrespondence', args='subject=messageType body=data category=template arrangementId=toChannel '
                                  'language=fromChannel channel=priority date=expires')
def send_message(p, h, out):
    """initiateCommunicationTN: a message from the customer to the bank (it lands in Sent)."""
    if not p.get('data'):
        raise RpcError(INVALID_PARAMS, 'Empty message')
    return bank.post(p.get('template') or p.get('messageType'), p['data'], 'sent', 'outbound',
                             p.get('contact'))['communicationId']


@rpc('fetchCorrespondence', args='contactId=communicationId')
def fetch_correspondence(p, h, out):
    return communication(p.get('communicationId'))


@rpc('fetchScheduledResults', args='startDate=startTime endDate=endTime clientId=contactMedium addressCodes=status '
                                   'sortCode=searchText statusFlag=customerNumber rawAddressValues=conversationType '
                                   'take=pageSize skip=pageNumber')
def communications(p, h, out):
    """queryCommunicationsTN: the virtual inbox, by status, conversation type, text and period."""
    text = (p.get('searchText') or '').lower()
    rows = [m for m in bank.messages
            if (not p.get('status') or m['status'] in p['status'])
            and (not p.get('conversationType') or m['conversationType'] in p['conversationType'])
            and (text in (m['message']['title'] or '').lower() or text in m['message']['body']['content'].lower())
            and (not p.get('startTime') or parse_date(m['dateCreated']) >= parse_date(p['startTime']))
            and (not p.get('endTime') or parse_date(m['dateCreated']) <= parse_date(p['endTime']))]
    return page(rows, 'CorrespondenceCommunicationTN', p)


@rpc('fetchConfigValue', task='updateCommunicationStatusTN', args='group=communicationId key=status defaultValue=statusDesc')
def message_status(p, h, out):
    """A message is marked read, unread or archived."""
    m = communication(p.get('communicationId'))
    if not p.get('status'):
        raise RpcError(INVALID_PARAMS, 'Status missing')
    m['status'] = p['status']
    return m['status']


@rpc('logout', task='markAllAsReadTN')
def mark_all_read(p, h, out):
    for m in bank.messages:
        if m['status'] == 'unread':
            m['status'] = 'read'
    return bank.command('read')


@rpc('fetchFolderList', args='sortedFolders=customerNumber')
def folders(p, h, out):
    """getFoldersTN: the folders of the customer's document repository."""
    return page([{'repositoryId': r, 'folderKind': k, 'folderName': n} for r, k, n in FOLDERS], 'FolderItemTN', p)


# -- profile and products ---------------------------------------------------------------------------
@rpc('fetchIndividual', args='ids=partyId')
def individual(p, h, out):
    """getIndividualsTN: the customer's personal data for the profile screen."""
    c = bank.customer
    if p.get('partyId') != c['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer: %s' % p.get('partyId'))
    return {'fullName': c['fullName'], 'gender': 'F', 'birthDate': '15-05-1985 00:00:00.000 +0000',
            'primaryCitizenship': 'RS',
            'contacts-PartyDataContactTN': [
                {'id': 1, 'contactId': 1, 'usage': 'personal', 'kind': 'email', 'details': c['email'], 'primary': True},
                {'id': 2, 'contactId': 2, 'usage': 'personal', 'kind': 'mobile-phone', 'details': c['msisdn'],
                 'primary': True}],
            'postalLegalAddress': {'countryName': 'Serbia', 'localityName': 'Beograd', 'street': 'Knez Mihailova',
                                   'streetNumber': '10', 'postalCode': '11000', 'localityCode': '11000',
                                   'streetCode': 'S1'}}


@rpc('fetchTermDepositProduct', args='arrangementCode=productNumber clientId=customerNumber')
def term_deposit_product(p, h, out):
    """getTermDepositProductTN: the term savings product behind the saving calculator."""
    if p.get('productNumber') not in (None, '', 'SAVE'):
        raise RpcError(NOT_FOUND, 'Unknown product: %s' % p['productNumber'])
    return {'productNumber': 'SAVE', 'name': 'Term savings', 'status': 'ACTIVE', 'primaryCurrency': 'EUR',
            'allowedCurrencies': ['EUR', 'RSD'], 'minimalAmount': money(100), 'maximalAmount': money(100000),
            'minimalTermPeriod': {'period': 3, 'unitOfTime': 'MONTH'},
            'maximalTermPeriod': {'period': 36, 'unitOfTime': 'MONTH'},
            'description': '2.5 % a year, interest paid at maturity'}


@rpc('fetchCurrentAccount', args='clientId=productCode module=accountNumber currentAccount2=currency')
def current_account_product(p, h, out):
    """getCurrentAccountProductTN: the product of the customer's current account."""
    if p.get('accountNumber'):
        bank.account(p['accountNumber'])
    return {'productNumber': p.get('productCode') or 'CA', 'name': 'Current account', 'status': 'ACTIVE',
            'primaryCurrency': 'RSD', 'allowedCurrencies': ['RSD', 'EUR'],
            'description': 'Current account with a debit card and mobile banking'}


@rpc('fetchDocument')
def fetch_document(p, h, out):
    import base64
    doc = bank.documents.get(p.get('documentId'))
    if doc is None:
        raise RpcError(NOT_FOUND, 'Unknown document')
    return base64.b64encode(doc[2].encode()).decode()


@rpc('fetchContentItemsByType')
def content_item(p, h, out):
    import base64
    for name, mime, data in bank.documents.values():
        if name == p.get('type'):
            return {'name': name, 'mimeType': mime, 'blob': base64.b64encode(data.encode()).decode(),
                    'size': len(data)}
    raise RpcError(NOT_FOUND, 'Unknown file')


@rpc('fetchServerDate', public=True)
def server_date(p, h, out):
    return date(now())


# -- TelenorExtended -------------------------------------------------------------------------------
CONFIG = {'instantPaymentsEnabled': 'true', 'minimumAppVersion': '1.0'}


@rpc('getConfigurationItem', public=True)
def configuration_item(p, h, out):
    key = p.get('keyForConfigSetting')
    if key not in CONFIG:
        raise RpcError(NOT_FOUND, 'Unknown configuration key: %s' % key)
    return {'key': key, 'value': CONFIG[key], 'type': 'STRING'}


@rpc('getOfferDetailsTN')
def offer_details(p, h, out):
    if p.get('externalBundledOfferId') not in ('1', None):
        raise RpcError(NOT_FOUND, 'Unknown offer')
    return {'offerId': 1, 'offerName': 'Package account', 'inUse': False, 'gdprApproved': False,
            'offerDetailsText': 'Current account with card and mobile banking.'}


# -- Msgs, mCash -----------------------------------------------------------------------------------
@rpc('changeUserProps')
def change_user_props(p, h, out):
    for kv in p.get('addUpd') or []:
        bank.user_props[kv['key']] = kv['value']
    for kv in p.get('del') or []:
        bank.user_props.pop(kv['key'], None)
    return None


@rpc('isIPSActive')
def ips_active(p, h, out):
    return True


@rpc('isNonResident')
def non_resident(p, h, out):
    return False


@rpc('isMcashUserActive')
def mcash_user(p, h, out):
    return p.get('username') == bank.customer['username']


@rpc('isUserCaActive')
def ca_active(p, h, out):
    if p.get('customerId') != bank.customer['id']:
        raise RpcError(NOT_FOUND, 'Unknown customer')
    return {'hasCA': True, 'message': 'Current account active'}


@rpc('generateTransactionAuthenticationCodeTN')
def auth_code(p, h, out):
    return {'mac_value': int(uuid.uuid4().int % 10 ** 8),
            'valid_to': date(now() + datetime.timedelta(minutes=5))}


# -- token service: MTS, Session, Download ---------------------------------------------------------
# The protocol that the app's token code (token/activation, oath/token, tokenclient) runs:
#  Download/download: the first 8 characters of the mToken activation code name the download; the
#    answer names the device (Custom.TokenAppId), which the app sends as downloadID from then on.
#  Session/setup: initData is RSA/PKCS#1 v1.5 over OrderedEncoder [downloadID, nonce], under the key
#    whose public half the app holds in its tokenId (modulus, hex) and tokenPublicKey (exponent)
#    strings. A device with an active token also sends the token's login OTP (otp header).
#  check1: AES-ECB(SHA-1(rest of the activation code)[0:16], K0 | K1), both random.
#  check2: the device sends AES-ECB(K0, device key | K1); the device key seals the token's secrets
#    in the answer (AesTokenDfe7, one typed item per value TokenSerializer reads) with a challenge.
#  activateToken: the response header holds the token's OCRA answer to that challenge.
TOKEN_LABEL = 'mToken'
OCRA_SUITE = 'OCRA-1:HOTP-SHA1-6:QN08'
LOGIN, CHALLENGE_RESPONSE, MAC = 1, 2, 3   # the slots' authentication types (OathToken)
OTP_WINDOW = 20       # login OTPs the device may have made without sending them
TOKEN_TRIES = 3       # wrong OTPs in a row before the token is locked
ACCOUNT_LOCKED = 100000002  # ErrorCodes.isAccountLocked

# The stand-in's own RSA key for Session/setup (made for this stand-in).
RSA_P = int('c034151f84cd81ead2a4a9439ce1814f9f66311408af16043373ed6746282d2993d8d44dec3064af2f79693dd0f09092f4474f86321749def17641dba2a51f878f119fd7000faa295d3e3b5a34944783581ff610e0e8af33a51dd4c4674d6c242919a199b9980a2c46db073b9a81f0bad33a285cad1ea19ae213ae5b521b49f5', 16)
RSA_Q = int('f0cafd122aa836f1c7fcdedcaea5f1b51b5324e2d14155d65c29b52032b467ca459c2620924a64fe981cc8ecca245b2ce6bd5329aa0efed257e56bce1fd951df3957f005deb293be9779028604fa5ebbfeb140602fd322b3e81b97745412e362d522867362f1a92a4e8e577274b2ed90a86dca74a87cada0dbdc6518d1869d3f', 16)
RSA_N = RSA_P * RSA_Q
RSA_D = pow(0x10001, -1, (RSA_P - 1) * (RSA_Q - 1))


def _xtime(a):
    return ((a << 1) ^ 0x11b) if a & 0x80 else a << 1


def _gmul(a, b):
    r = 0
    while b:
        if b & 1:
            r ^= a
        a, b = _xtime(a), b >> 1
    return r


def _sbox():
    box = []
    for x in range(256):
        inv = 1 if x else 0
        for _ in range(254 if x else 0):  # x^254 is the inverse in GF(2^8)
            inv = _gmul(inv, x)
        s = inv
        for k in range(1, 5):
            s ^= ((inv << k) | (inv >> (8 - k))) & 0xff
        box.append(s ^ 0x63)
    return box


SBOX = _sbox()
INV_SBOX = [SBOX.index(i) for i in range(256)]
MUL = {k: [_gmul(x, k) for x in range(256)] for k in (1, 2, 3, 9, 11, 13, 14)}
SHIFT = [(i % 4) + 4 * ((i // 4 + i % 4) % 4) for i in range(16)]
UNSHIFT = [(i % 4) + 4 * ((i // 4 - i % 4) % 4) for i in range(16)]


def aes_keys(key):
    """FIPS-197 key expansion: the round keys, 16 bytes each."""
    nk = len(key) // 4
    w = [list(key[4 * i:4 * i + 4]) for i in range(nk)]
    rcon = 1
    for i in range(nk, 4 * (nk + 7)):
        t = list(w[i - 1])
        if i % nk == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xtime(rcon)
        elif nk > 6 and i % nk == 4:
            t = [SBOX[b] for b in t]
        w.append([a ^ b for a, b in zip(w[i - nk], t)])
    return [sum(w[4 * r:4 * r + 4], []) for r in range(nk + 7)]


def _mix(s, row):
    rows = [row[-i:] + row[:-i] for i in range(4)]  # the circulant matrix of MixColumns
    out = []
    for c in range(0, 16, 4):
        out += [MUL[m[0]][s[c]] ^ MUL[m[1]][s[c + 1]] ^ MUL[m[2]][s[c + 2]] ^ MUL[m[3]][s[c + 3]] for m in rows]
    return out


def aes_ecb(key, data, decrypt=False):
    """AES/ECB/NoPadding, as the app's CryptoUtils.encryptAes/decryptAes."""
    if len(data) % 16 or not data:
        raise RpcError(INVALID_PARAMS, 'Data is not whole AES blocks')
    rk = aes_keys(key)
    last = len(rk) - 1
    out = bytearray()
    for b in range(0, len(data), 16):
        s = [x ^ k for x, k in zip(data[b:b + 16], rk[last if decrypt else 0])]
        for r in range(1, last + 1):
            if decrypt:
                s = [INV_SBOX[s[i]] for i in UNSHIFT]
                s = [x ^ k for x, k in zip(s, rk[last - r])]
                if r < last:
                    s = _mix(s, [14, 11, 13, 9])
            else:
                s = [SBOX[s[i]] for i in SHIFT]
                if r < last:
                    s = _mix(s, [2, 3, 1, 1])
                s = [x ^ k for x, k in zip(s, rk[r])]
        out += bytes(s)
    return bytes(out)


def rsa_decrypt(data):
    """RSA/ECB/PKCS1Padding with the stand-in's private key."""
    size = (RSA_N.bit_length() + 7) // 8
    m = pow(int.from_bytes(bytes(data), 'big'), RSA_D, RSA_N).to_bytes(size, 'big')
    if len(data) != size or m[:2] != b'\x00\x02' or 0 not in m[10:]:
        raise RpcError(INVALID_PARAMS, 'initData is not encrypted with the bank key')
    return m[m.index(0, 10) + 1:]


def decode_ordered(data, pos=0):
    """One value of the app's OrderedEncoder (tag, BER length, value); returns it and the end."""
    tag, n = data[pos], data[pos + 1]
    pos += 2
    if n & 0x80:
        n, pos = int.from_bytes(data[pos:pos + (n & 0x7f)], 'big'), pos + (n & 0x7f)
    raw, end = data[pos:pos + n], pos + n
    if tag == 0x30:
        items, p = [], 0
        while p < len(raw):
            item, p = decode_ordered(raw, p)
            items.append(item)
        return items, end
    if tag == 4:  # text; encode(..., true) adds one space after it
        return raw.decode('utf-8')[:-1], end
    if tag in (2, 0x51):
        return int(raw), end
    if tag == 0x53:
        return float(raw), end
    return None if tag == 5 else raw == b'\x01' if tag == 0x50 else raw, end


def hotp(secret, counter, digits=6):
    """RFC 4226, as HotpGenerator (dynamic truncation, no check digit)."""
    h = hmac.new(secret, counter.to_bytes(8, 'big'), hashlib.sha1).digest()
    off = h[-1] & 15
    return '%0*d' % (digits, (int.from_bytes(h[off:off + 4], 'big') & 0x7fffffff) % 10 ** digits)


def ocra(secret, question, digits=6):
    """OcraCalculator for OCRA_SUITE: suite, 0, the question's characters in 128 bytes."""
    msg = OCRA_SUITE.encode() + b'\x00' + question.encode().ljust(128, b'\x00')
    h = hmac.new(secret, msg, hashlib.sha1).digest()
    off = h[-1] & 15
    return '%0*d' % (digits, (int.from_bytes(h[off:off + 4], 'big') & 0x7fffffff) % 10 ** digits)


def hex_bytes(data):
    return ['%02x' % b for b in data]


def raw_bytes(values):
    try:
        return bytes(int(v, 16) & 0xff for v in values or [])
    except (TypeError, ValueError):
        raise RpcError(INVALID_PARAMS, 'Bytes must be hex strings')


def numeric_challenge():
    return '%08d' % (uuid.uuid4().int % 10 ** 8)


def item(kind, value):
    """A TokenDataItem as TokenJsonClient.parseResponse reads it: a type tag and UTF-8 text."""
    text = base64.b64encode(value).decode() if kind == 'ba' else str(value).lower() if kind == 'b' else str(value)
    return {'type': kind, 'data': hex_bytes(text.encode())}


def sealed_token(device_key, secrets):
    """The token as check2 sends it: TokenSerializer's values, each slot's secret and slot key
    AES-sealed under the device key (AesTokenDfe7.validatePin opens them, cut to fixedLength)."""
    items = [item('i', 1), item('s', TOKEN_LABEL), item('i', len(secrets))]
    for auth_type in sorted(secrets):
        secret = secrets[auth_type]
        padded = secret + os.urandom(16 - len(secret) % 16)
        items += [item('i', 12), item('i', auth_type), item('b', False), item('s', 'HOTP' if auth_type == LOGIN else 'OCRA'),
                  item('i', 4), item('i', 6), item('l', 0), item('s', OCRA_SUITE),
                  item('ba', aes_ecb(device_key, padded)), item('i', len(secret)), item('i', -1),
                  item('ba', aes_ecb(device_key, os.urandom(16))), item('ba', os.urandom(16))]
    return items


def activation(h):
    """The activation under way for this request's device and session (Session/setup made it)."""
    act = bank.activations.get(h.get('sessionID'))
    if act is None or act['device'] != h.get('downloadID'):
        raise RpcError(INVALID_SESSION, 'No token activation session')
    return act


def token_failure(token, message):
    token['failures'] += 1
    if token['failures'] >= TOKEN_TRIES:
        token['locked'] = True
        raise RpcError(ACCOUNT_LOCKED, 'Token locked after %d wrong PINs' % TOKEN_TRIES)
    raise RpcError(WRONG_CREDENTIALS, '%s, %d attempts left' % (message, TOKEN_TRIES - token['failures']))


def check_otp(token, otp):
    """A login OTP of the token's HOTP slot, at its counter or a few ahead (RFC 4226 look-ahead)."""
    if token['locked']:
        raise RpcError(ACCOUNT_LOCKED, 'Token locked after %d wrong PINs' % TOKEN_TRIES)
    for c in range(token['counter'], token['counter'] + OTP_WINDOW):
        if otp and hmac.compare_digest(hotp(token['secrets'][LOGIN], c), otp):
            token['counter'], token['failures'] = c + 1, 0
            return
    token_failure(token, 'Wrong PIN')


def check_response(token, challenge, response):
    """The token's challenge-response (OCRA) answer to a challenge the bank issued."""
    if not challenge or not response or not hmac.compare_digest(
            ocra(token['secrets'][CHALLENGE_RESPONSE], challenge), response):
        token_failure(token, 'Wrong token response')
    token['failures'] = 0


@rpc('updateDetails')
def add_new_device(p, h, out):
    """addNewDeviceTN (CreateYourPinFragment): the customer's e-mail, then the new device's name."""
    if h['@task'] != 'addNewDeviceTN':
        raise RpcError(METHOD_NOT_FOUND, 'Not served for %s' % h['@task'])
    if not p.get('value'):
        raise RpcError(INVALID_PARAMS, 'Device name missing')
    bank.customer['newDevice'] = p['value']
    return None


@rpc('resolveText')
def service_activation(p, h, out):
    """createServiceActivationTN: the mToken activation code for the device just added."""
    if h['@task'] != 'createServiceActivationTN':
        raise RpcError(METHOD_NOT_FOUND, 'Not served for %s' % h['@task'])
    if not bank.customer.get('newDevice'):
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Add the device first')
    return bank.customer['tokenActivationCode']


@rpc('download', public=True)
def download(p, h, out):
    path = p.get('id') or ''
    parts = path.rstrip('/').split('/')
    if len(parts) < 2:
        raise RpcError(NOT_FOUND, 'Unknown download id')
    download_id = parts[-2][32:] if len(parts[-2]) > 32 else parts[-2]
    app_id = uuid.uuid5(uuid.NAMESPACE_OID, download_id).hex
    bank.downloads[app_id] = download_id  # the device is named after its app id from now on
    text = 'Custom.TokenAppId=%s\n' % app_id
    return {'contentType': 'text/plain', 'data': hex_bytes(text.encode())}


@rpc('setup', public=True)
def session_setup(p, h, out):
    """A session for a known device. With an OTP it is the login of the device's active token; a
    device without one that came through Download (or activates its token again) gets a session
    for the token service only."""
    device = h.get('downloadID')
    token = bank.tokens.get(device)
    if device not in bank.devices and device not in bank.downloads:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'Device not activated')
    init = raw_bytes(p.get('initData'))
    if init or token:
        values = decode_ordered(rsa_decrypt(init))[0] if init else None
        if not isinstance(values, list) or values[0] != device:
            raise RpcError(INVALID_PARAMS, 'initData does not name this device')
    sid = bank.new_session()
    if token and h.get('otp') is not None:
        check_otp(token, h.get('otp'))
        bank.token_sessions[sid] = device
    elif token or device not in bank.devices:
        del bank.sessions[sid]
        bank.activations[sid] = {'device': device}
    return {'sessionID': sid, 'sessionKey': hex_bytes(os.urandom(16))}


@rpc('check1', public=True)
def check1(p, h, out):
    act = activation(h)
    code = bank.customer['tokenActivationCode']
    if bank.downloads.get(act['device']) != code[:8]:
        raise RpcError(WRONG_CREDENTIALS, 'Unknown activation code')
    act['keys'] = os.urandom(32)
    return hex_bytes(aes_ecb(hashlib.sha1(code[8:].encode('latin-1')).digest()[:16], act['keys']))


@rpc('check2', public=True)
def check2(p, h, out):
    act = activation(h)
    data = raw_bytes(p.get('clientData'))
    if 'keys' not in act or len(data) != 32:
        raise RpcError(INVALID_PARAMS, 'Missing token data')
    plain = aes_ecb(act['keys'][:16], data, decrypt=True)
    if not hmac.compare_digest(plain[16:], act['keys'][16:]):
        raise RpcError(WRONG_CREDENTIALS, 'Wrong activation code')
    secrets = {t: os.urandom(20) for t in (LOGIN, CHALLENGE_RESPONSE, MAC)}
    act['token'] = {'secrets': secrets, 'counter': 0, 'failures': 0, 'locked': False, 'active': False}
    act['challenge'] = out['challenge'] = numeric_challenge()
    return sealed_token(plain[:16], secrets)


@rpc('activateToken', public=True)
def activate_token(p, h, out):
    act = activation(h)
    if 'token' not in act:
        raise RpcError(INVALID_PARAMS, 'No token issued')
    check_response(act['token'], act.pop('challenge', None), h.get('response'))
    act['token']['active'] = True
    bank.tokens[act['device']] = act['token']
    bank.devices[act['device']] = bank.customer['id']
    bank.activations.pop(h.get('sessionID'), None)
    return None


@rpc('getChallenge', public=True)
def get_challenge(p, h, out):
    bank.challenges[h.get('sessionID')] = out['challenge'] = numeric_challenge()
    return None


@rpc('preparePinChange', public=True)
def prepare_pin_change(p, h, out):
    """PIN change (PinChangeHelper): after an OTP login, the token answers the bank's challenge."""
    bank.check_session(h)
    token = bank.tokens.get(bank.token_sessions.get(h.get('sessionID')))
    if token is None:
        raise RpcError(DEVICE_NOT_ACTIVATED, 'No token on this device')
    check_response(token, bank.challenges.pop(h.get('sessionID'), None), h.get('response'))
    return None


# -- HTTP ------------------------------------------------------------------------------------------
def dispatch(request, path=''):
    method = request.get('method')
    params = request.get('params') or {}
    headers = dict(request.get('headers') or {})
    headers['@task'] = path.rstrip('/').rsplit('/', 1)[-1]  # several tasks share one method
    out = {}
    fn = HANDLERS.get((method, headers['@task'])) or HANDLERS.get((method, None))
    if fn is None:
        raise RpcError(METHOD_NOT_FOUND, 'Method not found: %s' % method)
    with bank.lock:
        if method not in PUBLIC and 'Demo' not in path:  # demo mode (TelenorDemo...) needs no login
            bank.check_session(headers)
        if headers.get('sessionID') in bank.sessions:
            out['sessionID'] = headers['sessionID']  # the clients replace their headers with these
        return fn(params, headers, out), out


def respond(request, path=''):
    rid = request.get('id') if isinstance(request, dict) else None
    try:
        if not isinstance(request, dict) or request.get('jsonrpc') != '2.0':
            raise RpcError(-32600, 'Invalid request')
        result, headers = dispatch(request, path)
        body = '{"jsonrpc": "2.0", '
        if headers:
            body += '"headers": %s, ' % json.dumps({k: str(v) for k, v in headers.items()})
        body += '"result": %s, "id": %s}' % (json.dumps(result), json.dumps(rid))
    except RpcError as e:
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': e.code, 'message': e.message}), json.dumps(rid))
    except Exception as e:  # a fault of the stand-in still answers with the error object
        traceback.print_exc()
        body = '{"jsonrpc": "2.0", "error": %s, "id": %s}' % (
            json.dumps({'code': -32603, 'message': 'Internal error: %s' % e}), json.dumps(rid))
    return body


class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.0'

    def do_POST(self):
        if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
            raw = b''
            while True:  # the app streams its requests chunked
                size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if size == 0:
                    self.rfile.readline()
                    break
                raw += self.rfile.read(size)
                self.rfile.readline()
        else:
            raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            request = json.loads(raw.decode('utf-8'))
        except ValueError:
            request = None
            body = '{"jsonrpc": "2.0", "error": {"code": -32700, "message": "Parse error"}, "id": null}'
        else:
            body = respond(request, self.path)
        data = body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        if os.environ.get('BANK_LOG'):
            sys.stderr.write('bank: ' + fmt % args + '\n')


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else int(os.environ.get('BANK_PORT', DEFAULT_PORT))
    server = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    sys.stderr.write('bank stand-in on http://127.0.0.1:%d/\n' % port)
    server.serve_forever()


if __name__ == '__main__':
    main()
